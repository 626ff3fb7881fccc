/*
 * Applies the same list typing as ListRequest, but on top of LegacyRpcRequest. resolveType nests
 * the item class in getListClass() and then in GenericResponse, and isSingleResult returns true.
 */
package app.net.request;

import app.clinic.model.GenericResponse;
import app.request.ParameterizedTypeImpl;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ListRequestBase extends LegacyRpcRequest {

    @Override
    protected <T extends Serializable> Type resolveType(final Class<T> clsListItem) {

        Type typeList = new ParameterizedTypeImpl(getListClass(), new Class[]{clsListItem});
        return new ParameterizedTypeImpl(GenericResponse.class,
                new Type[]{typeList});
    }

    @Override
    protected boolean isSingleResult() {
        return true;
    }

    /**
     * Overriding this replaces only the list wrapper. The GenericResponse outer layer and the item
     * class stay as resolveType builds them.
     */
    protected Class getListClass() {
        return ArrayList.class;
    }
}
