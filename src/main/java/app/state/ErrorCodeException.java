/*
 * Checked exception that carries an integer code, with or without a message, read back through
 * getCode.
 */
package app.state;

public class ErrorCodeException extends Exception {

	private int code;

	public ErrorCodeException(int code) {
		super();
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public ErrorCodeException(String msg, int code) {
		super(msg);
		this.code = code;
	}
}
