/*
 * Gson String adapter that reads JSON null as an empty string, yet still writes a null String as
 * JSON null.
 */
package app.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

	@Override
	public String read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return "";
		}
		// Numbers come back in their string form; any other non-string token makes nextString
		// throw.
		return in.nextString();
	}

	@Override
	public void write(JsonWriter out, String value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.value(value);
	}


}
