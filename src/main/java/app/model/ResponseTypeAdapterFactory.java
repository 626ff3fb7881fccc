package app.model;

import b.h.c.f_2;
import b.h.c.w;
import b.h.c.x;
import b.h.c.a0.a_2;

public class ResponseTypeAdapterFactory<T> implements x {
	@Override
	public <T> w<T> a(f_2 gson, a_2<T> type) {
		Class<? extends T> rawType = (Class<T>) type.getRawType();
		// Only String targets use StringTypeAdapter; every other type gets null here.
		if (rawType != String.class) {
			return null;
		}
		return (w<T>) new StringTypeAdapter();
	}
}
