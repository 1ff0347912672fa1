package kr.co.quamelia.eform.bean;

/**
 * UserAll 이 담는 요소 (목록의 원소 형식으로만 쓰인다)
 */
public class User {
}
