// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.VerifySDK): the one instance holding the login page's UI config.
package cn.jiguang.verifysdk.api;

public class VerifySDK {
    private static volatile VerifySDK instance;

    private final JVerifyUIConfig customUIConfig = new JVerifyUIConfig();

    private VerifySDK() {
    }

    public static VerifySDK getInstance() {
        if (instance == null) {
            synchronized (VerifySDK.class) {
                if (instance == null) {
                    instance = new VerifySDK();
                }
            }
        }
        return instance;
    }

    public JVerifyUIConfig getCustomUIConfig() {
        return customUIConfig;
    }
}
