/*
 * Holds one payment option: its display name, icon fields, a pay value, and the RadioButton that
 * represents it in the chooser. ico has a setter but no getter, and any field may stay null.
 */
package cc.sylerel.framework.bean;

import android.widget.RadioButton;

public class PayEntity {
	private String name;
	private String ico;
	private String ico_url;
	private String pay;
	private RadioButton radioButton;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getIco_url() {
		return ico_url;
	}

	public void setIco_url(String ico_url) {
		this.ico_url = ico_url;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public RadioButton getRadioButton() {
		return radioButton;
	}

	public void setRadioButton(RadioButton radioButton) {
		this.radioButton = radioButton;
	}
}
