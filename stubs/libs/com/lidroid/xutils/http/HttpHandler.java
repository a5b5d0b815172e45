// Stand-in for xUtils' HttpHandler (com.lidroid.xutils.http): the handle of a started request (the project only keeps it).
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
