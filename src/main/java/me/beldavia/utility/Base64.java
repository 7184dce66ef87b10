/*
 * Converts bytes to and from standard Base64 text with '=' padding. encode packs each three bytes
 * into 24 bits and emits four 6-bit characters. decode reverses this, four characters at a time,
 * writing into a byte stream.
 */
package me.beldavia.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64 {
	static final char[] ALPHABET =
			  { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			    'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
			    'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
			    'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
			    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

					public static String encode(byte[] data) {
						int start = 0;
						int len = data.length;
						StringBuffer buf = new StringBuffer(data.length * 3 / 2);

						int end = len - 3;
						int i = start;

        // Example: bytes 0x4D 0x61 0x6E give d = 0x4D616E, whose sextets 19, 22, 5 and 46 map to
        // "TWFu". Empty input skips the loop and both tail cases and returns an empty string.
        while (i <= end) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
            | ((((int) data[i+1]) & 0x0ff) << 8)
            | (((int) data[i+2]) & 0x0ff);

								buf.append(ALPHABET[(d >> 18) & 63]);
								buf.append(ALPHABET[(d >> 12) & 63]);
								buf.append(ALPHABET[(d >> 6) & 63]);
								buf.append(ALPHABET[d & 63]);

								i += 3;
							}

							// Two leftover bytes yield three characters and one '='. One leftover
							// byte yields two characters and "==".
							if (i == start + len - 2) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
            | ((((int) data[i+1]) & 0x0ff) << 8);

        buf.append(ALPHABET[(d >> 18) & 63]);
								buf.append(ALPHABET[(d >> 12) & 63]);
								buf.append(ALPHABET[(d >> 6) & 63]);
								buf.append("=");
							} else if (i == start + len - 1) {
            int d = (((int) data[i]) & 0x0ff) << 16;

        buf.append(ALPHABET[(d >> 18) & 63]);
						buf.append(ALPHABET[(d >> 12) & 63]);
						buf.append("==");
					}

					return buf.toString();
				}

				private static int decodeSextet(char code) {
					int result = 0;

					if (code >= 'A' && code <= 'Z') {
						result = code - 'A';
					} else if (code >= 'a' && code <= 'z') {
						result = code - 'a' + 26;
					} else if (code >= '0' && code <= '9') {
						result = code - '0' + 26 + 26;
					} else {
						switch (code) {
						case '+': result = 62; break;
						case '/': result = 63; break;
						// '=' counts as zero, so a padded group still forms a full 24-bit value.
						// Any other character outside the alphabet throws.
						case '=': result = 0; break;
						default: throw new RuntimeException("unexpected code: " + code);
						}
					}

					return result;
				}

				public static byte[] decode(String s) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					try {
						decodeTo(s, bos);
					} catch (IOException e) {
						throw new RuntimeException();
					}
					return bos.toByteArray();
				}

				private static void decodeTo(String s, OutputStream out) throws IOException {
					int i = 0;
					int len = s.length();

					while (true) {
						while (i < len && s.charAt(i) <= ' ') i++;

						if (i == len) break;

						int tri = (decodeSextet(s.charAt(i)) << 18)
								+ (decodeSextet(s.charAt(i + 1)) << 12)
								+ (decodeSextet(s.charAt(i + 2)) << 6)
								+ (decodeSextet(s.charAt(i + 3)));

								out.write((tri >> 16) & 255);
								// Example: "TQ==" gives tri = 0x4D0000, so only the byte 0x4D is
								// written. Padding ends decoding, so any text after a padded group
								// is ignored.
								if (s.charAt(i + 2) == '=') break;
								out.write((tri >> 8) & 255);
								if (s.charAt(i + 3) == '=') break;
								out.write(tri & 255);

								i += 4;
					}
				}
}
