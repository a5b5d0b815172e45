/*
 * A serializable record of one downloadable app's details, filled only through its public fields.
 */
package com.dorvavia.worker.model;

public class AppDownloadItem extends BaseBean{
   public int id;
   public String app_name;
   public String app_image;
   public String app_url;
   public String app_package;
   public String app_desc;
   public String channel;
   public String avoid_area;
   public int type;
   public int activation;
}
