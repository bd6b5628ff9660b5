/*
 * Serializable holder for the fields parsed from one booking message, passed from the list to the
 * details screen as an intent extra. Fields are public and also have getters and setters;
 * MainActivity writes BEARTHS directly while joining berths. MainActivity's parser fills neither
 * DES nor FARE, so they stay null on parsed tickets.
 */
package myphotos.android.mobile.ads.com.pnrstatus;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization carries the whole ticket in an Intent.
 */
public class Ticket implements Serializable {

	public String CLASS;
	public String NAME;
	public String PNR;
	public String DOJ;
	public String TRAIN_NUM;
	public String SRC;
	public String DES;
	public String DEP;
	public String FARE;
	/**
	 * One berth, or for several passengers a comma-joined list that starts with a space, e.g. " S1
	 * 23, S1 24".
	 */
	public String BEARTHS;
	/**
	 * The full message body, kept so TicketDetailsActivity can share it or show it unchanged.
	 */
	public String IRCTC_SMS;
	/**
	 * The inbox row's _id as a string.
	 */
	public String MSG_ID;

	public String getMSG_ID() {
		return MSG_ID;
	}

	public void setMSG_ID(String MSG_ID) {
		this.MSG_ID = MSG_ID;
	}

	public String getIRCTC_SMS() {
		return IRCTC_SMS;
	}

	public void setIRCTC_SMS(String IRCTC_SMS) {
		this.IRCTC_SMS = IRCTC_SMS;
	}

	public String getCLASS() {
		return CLASS;
	}

	public void setCLASS(String CLASS) {
		this.CLASS = CLASS;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getPNR() {
		return PNR;
	}

	public void setPNR(String PNR) {
		this.PNR = PNR;
	}

	public String getDOJ() {
		return DOJ;
	}

	public void setDOJ(String DOJ) {
		this.DOJ = DOJ;
	}

	public String getTRAIN_NUM() {
		return TRAIN_NUM;
	}

	public void setTRAIN_NUM(String TRAIN_NUM) {
		this.TRAIN_NUM = TRAIN_NUM;
	}

	public String getSRC() {
		return SRC;
	}

	public void setSRC(String SRC) {
		this.SRC = SRC;
	}

	public String getDES() {
		return DES;
	}

	public void setDES(String DES) {
		this.DES = DES;
	}

	public String getDEP() {
		return DEP;
	}

	public void setDEP(String DEP) {
		this.DEP = DEP;
	}

	public String getFARE() {
		return FARE;
	}

	public void setFARE(String FARE) {
		this.FARE = FARE;
	}

	public String getBEARTHS() {
		return BEARTHS;
	}

	public void setBEARTHS(String BEARTHS) {
		this.BEARTHS = BEARTHS;
	}

	public Ticket() {
	}

	@Override
	public String toString() {
		// Used for logging; unset fields print as "null".
		return PNR+"---"+NAME+"---"+TRAIN_NUM+"---"+BEARTHS+"---"+DOJ+"---"+DEP;
	}

	/**
	 * Leaves CLASS, NAME, IRCTC_SMS and MSG_ID null.
	 */
	public Ticket(String pNR, String dOJ, String tRAIN_NUM, String sRC,
			String dES, String dEP, String fARE, String bEARTHS) {
		super();
		PNR = pNR;
		DOJ = dOJ;
		TRAIN_NUM = tRAIN_NUM;
		SRC = sRC;
		DES = dES;
		DEP = dEP;
		FARE = fARE;
		BEARTHS = bEARTHS;
	}

}
