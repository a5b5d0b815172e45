/*
 * Carries the type, year and name strings for a main product and a second product, all set once by
 * the constructor.
 */
package com.dorvavia.worker.events;

public class ProductEvent {
    public String main_product_type,main_year;
    public String second_product_type,second_year;
    public String main_product_name,second_product_name;
    /**
     * The arguments come in this order: main type, main year, second type, second year, then both
     * names.
     */
    public ProductEvent(String main_product_type,String main_year,String second_product_type,String second_year,String main_product_name,String second_product_name){
        this.main_product_type = main_product_type;
        this.main_year = main_year;
        this.second_product_type = second_product_type;
        this.second_year = second_year;
        this.main_product_name = main_product_name;
        this.second_product_name = second_product_name;
    }
}
