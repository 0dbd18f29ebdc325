/*
 * Returns the Document annotation on an object's runtime class, or null.
 */
package cicada.elastic.client;

public class DocAnnotation {
	
	public static <T> Document document(T t){
		
		if (t==null) {
			return null;
		}
		
		return t.getClass().getAnnotation(Document.class);
		
	}

}
