package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public final class HttpRequest {
	private final String tag = "HttpHandler";
	private HttpURLConnection connection;
	private OutputStreamWriter writer = null;
	private OutputStream outputStream;
	private InputStream inputStream;
	URL url = null;
	String label = null;
	private ByteArrayBuffer buffer = null;
	int requestType = 0;
	Context context;
	int responseCode = 0;
	String response = "";
	String urlString = "";
	private String body = "";

	private int connectTimeout = 60000;

	public HttpRequest(Context context) {
		label = "";
		this.context = context;
	}

	public final void close() {
		try {
			if (connection != null) {
                connection.disconnect();
				connection = null;
            }
			if (url != null) {
				url = null;
			}
			if (outputStream != null) {
                outputStream.flush();
				outputStream.close();
				outputStream = null;
			}
			if (writer != null) {
				writer.flush();
				writer.close();
				writer = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (buffer != null) {
				buffer.clear();
				buffer = null;
			}
		} catch (Exception e) {
		}
	}

	private String readResponse(HttpURLConnection connection) {
		String responseString = null;
		try {
			inputStream = connection.getInputStream();
			buffer = new ByteArrayBuffer(1024);
			while (true) {
				int readByte = inputStream.read();
				if (readByte == -1) {
					break;
				}
				buffer.append((char) readByte);
			}
			responseString = new String(buffer.toByteArray());
		} catch (Exception e) {
			responseString = "";
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
				if (buffer != null) {
					buffer.clear();
					buffer = null;
				}
			} catch (Exception exception) {
			}
		}
		return responseString;
	}

	public final boolean execute() {
		boolean success = false;
		switch (requestType) {
			case 2://GET
				try {
					url = new URL(urlString.trim());
					connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(connectTimeout);
					responseCode = connection.getResponseCode();
					if (200 == responseCode) {
						response = readResponse(connection);
						success = true;
					}
				} catch (Exception e) {
				} finally {
					try {
						connection.disconnect();
                    } catch (Exception e) { }
					try {
						connection = null;
						if (url != null) {
							url = null;
						}
						if (outputStream != null) {
							outputStream.flush();
							outputStream.close();
							outputStream = null;
						}
						if (writer != null) {
							writer.flush();
							writer.close();
							writer = null;
						}
					} catch (Exception e) { }
				}
				break;
		}
		return success;
	}
}
