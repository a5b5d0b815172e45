// Stand-in for the Tencent QQ SDK (com.tencent.tauth.UiError): a failed QQ call.
package com.tencent.tauth;

public class UiError {
}
