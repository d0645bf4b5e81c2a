/* Stand-in for the host platform's business exception. */
package kd.bos.exception;

public class KDBizException extends RuntimeException {
    public KDBizException(Throwable cause, ErrorCode errorCode) {
        super(errorCode.getCode() + ": " + errorCode.getMessage(), cause);
    }
}
