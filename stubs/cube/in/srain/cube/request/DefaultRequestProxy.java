/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * A proxy that hands the reply on unchanged and does nothing on failure.
 */
public class DefaultRequestProxy implements IRequestProxy {

    @Override
    public JsonData processOriginDataFromServer(RequestBase request, JsonData jsonData) {
        return jsonData;
    }

    @Override
    public void onRequestFail(RequestBase request, FailData failData) {
    }
}
