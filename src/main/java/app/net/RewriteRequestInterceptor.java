package app.net;

/**
 * Network interceptor of Client; requests go out unchanged.
 */
public class RewriteRequestInterceptor extends NetworkInterceptors.Default {
}
