/*
 * Holds one purchase as the game describes it; AKStatistics passes it to plugins together with a
 * role. It is a plain mutable bean: no field is validated, strings default to null and numbers
 * default to zero.
 */
package cc.sylerel.framework.bean;

public class AkPayParam {
	private String cpBill;
	private String productId;
	private String productName;
	private String productDesc;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Stays 0 until the setter is called.
	 */
	private int roleLevel;
	/**
	 * A float, like the amount parameters in AKStatistics. Nothing here checks that it is
	 * positive.
	 */
	private float price;
	/**
	 * Free text; this class imposes no format on it.
	 */
	private String extension;
	/**
	 * Kept separate from cpBill; the two fields are never linked by this class.
	 */
	private String orderID;

	public String getCpBill() {
		return cpBill;
	}

	public void setCpBill(String cpBill) {
		this.cpBill = cpBill;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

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

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
