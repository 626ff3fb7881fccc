package app.model;

import b.h.c.w;
import b.h.c.b0.a_2;
import b.h.c.b0.b_2;
import b.h.c.b0.c_2;

import java.io.IOException;

public class StringTypeAdapter extends w<String> {

	@Override
	public String a(a_2 in) throws IOException {
		// The null token is consumed so the reader moves past it, and reads as "".
		if (in.y() == b_2.NULL) {
			in.w();
			return "";
		}
		return in.x();
	}

	@Override
	public void a(c_2 out, String value) throws IOException {
		if (value == null) {
			out.n();
			return;
		}
		out.d(value);
	}


}
