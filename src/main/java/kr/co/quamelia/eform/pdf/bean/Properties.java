/*
 * Keeps one growable list of General entries and one of Option entries. The singular set methods
 * append to the end of a list, and the indexed getters return null for an index outside the list.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

public class Properties {

	public Properties(){}
	
	private ArrayList<General> generalList = new ArrayList<General>();
	private ArrayList<Option> optionList = new ArrayList<Option>();
	
	public ArrayList<General> getGeneralList() {
		return generalList;
	}
	/**
	 * Stores the given list itself, so later setGeneral calls append to the caller's list.
	 */
	public void setGeneralList(ArrayList<General> generalList) {
		this.generalList = generalList;
	}
	
	public General getGeneral(int idx) {
		try{
			return generalList.get(idx);
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Appends rather than replaces; adding the same object twice stores it twice.
	 */
	public void setGeneral(General general) {
		generalList.add(general);
	}
	
	public int getGeneralListCnt() {
		return generalList.size();
	}

	public ArrayList<Option> getOptionList() {
		return optionList;
	}
	public void setOptionList(ArrayList<Option> optionlList) {
		this.optionList = optionlList;
	}
	
	public Option getOption(int idx) {
		try{
			return optionList.get(idx);
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Appends to optionList, the same way setGeneral appends to generalList.
	 */
	public void setOption(Option option) {
		optionList.add(option);
	}
	
	public int getOptionListCnt() {
		return optionList.size();
	}
	
}
