/*
 * Pairs a role's int id, from the "id" key, with its role_name; absent keys give 0 and null.
 */
package app.clinic.model;

import app.model.EmptyModel;
import com.google.gson.annotations.SerializedName;

public class RoleInfo extends EmptyModel {

    /**
     * 角色名
     */
    @SerializedName("role_name")
    private String roleName;

    /**
     * ID
     */
    @SerializedName("id")
    private int roleId;

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
