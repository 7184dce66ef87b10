package me.beldavia.net.http;

/** Media types a request sends (Content-Type) or accepts (Accept). */
public enum RequestOption {
	DEFAULT("application/json");

	private final String mediaType;

	RequestOption(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaType() {
		return mediaType;
	}
}
