/*
 * Builds a tab-indented text block: a bracketed title line from the constructor, then one "item :
 * value" line per append call, returned whole by toString.
 */
package kr.co.quamelia.eform.system.common;

public class PrintFormat {
    private final String sTAB = "\t" ;
    private StringBuffer sBuffer = null ;
	
    public PrintFormat( String sTitle ) {
    	sBuffer = new StringBuffer();
    	sBuffer.append( sTAB + "[" + sTitle  + "]" + "\n" );
    }
    
    public void append(String sItem , Object obj ) {
    	// A null obj throws NullPointerException here, since toString is called on it directly.
    	sBuffer.append( sTAB + sTAB + sItem + " : " + obj.toString() + "\n" );
    }
    
    public void append( String sItem , int iIn ) {
    	sBuffer.append(sTAB + sTAB + sItem + " : "  + String.valueOf(iIn) + "\n" );
    }

    public void append( String sItem , float fIn ) {
    	sBuffer.append( sTAB + sTAB + sItem + " : "  + String.valueOf(fIn) + "\n" );
    }

    @Override
    public String toString() {
    	return sBuffer.toString() ;
    }
    
}
