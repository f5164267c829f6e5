/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * Gives each request the proxy that prepares it (headers) and sees its reply.
 */
public interface RequestProxyFactory {

    IRequestProxy createProxyForRequest(IRequest request);
}
