/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * A request that can be sent: its data, and what went wrong if it failed.
 */
public interface IRequest {

    RequestData getRequestData();

    FailData getFailData();
}
