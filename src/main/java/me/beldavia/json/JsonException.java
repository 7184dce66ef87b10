package me.beldavia.json;

/**
 * Thrown by the JSON classes of this package when a text does not parse or a value is missing or
 * of another type. Unchecked: callers catch it where they care.
 */
public class JsonException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JsonException(String message) {
		super(message);
	}

	public JsonException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
