package kr.co.quamelia.eform.bean;

/**
 * PageAll 이 담는 요소 (목록의 원소 형식으로만 쓰인다)
 */
public class Page {
}
