/*
 * Checked exception for client-side failures such as connection or send errors, carrying a numeric
 * status code.
 */
package cn.com.obvetra.client;

/**
 * 客户端异常，如连接错误，发送错误
 *
 */
public class ClientException extends Exception {

  private static final long serialVersionUID = -8375180409293048L;

  // 一个状态码
  private int statusCode;

  public ClientException(int statusCode, String message) {
    this(statusCode, message, null);
  }

  public ClientException(int statusCode, String message, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  /**
   * The constructors that take no code store -1 as the status code.
   */
  public ClientException(String message) {
    this(-1, message);
  }

  public ClientException(String message, Throwable cause) {
    this(-1, message, cause);
  }

  public int getStatusCode() {
    return statusCode;
  }

}
