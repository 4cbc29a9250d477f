package app.net;

/**
 * Application interceptor of Client; responses come back unchanged.
 */
public class RewriteResponseInterceptor extends NetworkInterceptors.Default {
}
