/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * A request whose reply is handled by a RequestHandler.
 */
public class SimpleRequest<T> extends RequestBase<T> {

    private final RequestHandler<T> mHandler;

    public SimpleRequest(RequestHandler<T> handler) {
        mHandler = handler;
    }

    @Override
    protected T processOriginData(JsonData jsonData) {
        return mHandler.processOriginData(jsonData);
    }

    @Override
    protected void onRequestSuccess(T data) {
        mHandler.onRequestFinish(data);
    }

    @Override
    protected void onRequestFail(FailData failData) {
        mHandler.onRequestFail(failData);
    }
}
