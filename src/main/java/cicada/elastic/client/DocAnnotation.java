package cicada.elastic.client;

public class DocAnnotation {
	
	public static <T> Document document(T t){
		
		if (t==null) {
			return null;
		}
		
		Class<?> cla=t.getClass();
		
		Document document=cla.getAnnotation(Document.class);
		
		return document;
		
	}

}
