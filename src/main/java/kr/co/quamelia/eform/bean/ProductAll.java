package kr.co.quamelia.eform.bean;

import java.util.ArrayList;

/**
 * Keeps Product beans in insertion order; nulls and duplicates are stored as given.
 */
public class ProductAll {
	private ArrayList<Product> alArrayList = new ArrayList<Product> (); 
	
	public ProductAll(){}
	//벡터에 매개변수로 넘어온 vo bean객체를 추가한다.
	public void addBean(Product bean) {
		this.alArrayList.add(bean);
	}
	
	//벡터에 저장되어있는 bean객체들중 매개변수(bean객체순)로 넘어온순번의 bean객체를 리턴한다.
	public Product getBean(int inIndex) {
		Product aoResult = null;
		// Throws IndexOutOfBoundsException unless 0 <= inIndex < getBeanSize().
		aoResult = alArrayList.get(inIndex);
		return aoResult;
	}
	
	//벡터의 크기값을 int형으로 리턴한다.
	public int getBeanSize() {
		int iResult = 0;
		iResult = alArrayList.size();
		return iResult;
	}
}
