/*
 * Describes the current role; AkSDKConfig.onEnterRoleInfo holds the one that DKMSDK sends with
 * create, enter and level-up events. Only the id, name and level can be read back; the server
 * fields and the creation time have setters only.
 */
package cc.sylerel.framework.bean;

public class AkRoleParam {
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String serverId;
	private String serverName;
	private String roleCreateTime;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
}
