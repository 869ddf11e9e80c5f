/*
 * Steps of account lookup, each paired with a fixed lowercase route string that getRoute returns.
 */
package app.findaccount.state;

public enum FindAccountRoute {
    NONE("none"),
    EMAIL_VERIFY("email_verify"),   // 이메일 인증
    EMAIL_FIND("email_find"),
    CODE("code");

    private final String route;
    FindAccountRoute(String route) { this.route = route; }
    public final String getRoute() { return route; }
}
