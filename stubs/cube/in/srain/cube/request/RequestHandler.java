/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

/**
 * Turns a reply into T and receives the result, or the failure, on the main thread.
 */
public interface RequestHandler<T> {

    T processOriginData(JsonData jsonData);

    void onRequestFinish(T data);

    void onRequestFail(FailData failData);
}
