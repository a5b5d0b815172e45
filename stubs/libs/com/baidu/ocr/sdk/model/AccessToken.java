// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.AccessToken): used here as a type only.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
