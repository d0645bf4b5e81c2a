/* Stand-in for the host platform's web API result. */
package kd.bos.openapi.common.result;

public class CustomApiResult<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
