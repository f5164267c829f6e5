/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * Sees every reply before the request's own handler does, and every failure.
 */
public interface IRequestProxy {

    JsonData processOriginDataFromServer(RequestBase request, JsonData jsonData);

    void onRequestFail(RequestBase request, FailData failData);
}
