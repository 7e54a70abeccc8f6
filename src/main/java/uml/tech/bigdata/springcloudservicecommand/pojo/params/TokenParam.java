/*
 * Request parameter object that adds a single token string to the fields it inherits from
 * BaseParams.
 */
package uml.tech.bigdata.springcloudservicecommand.pojo.params;

/**
 * 携带令牌的请求参数
 */
public class TokenParam extends BaseParams {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
