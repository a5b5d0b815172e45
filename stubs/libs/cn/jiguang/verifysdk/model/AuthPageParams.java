// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.model.AuthPageParams): the login page's callback, used here as a type only.
package cn.jiguang.verifysdk.model;

public class AuthPageParams {
}
