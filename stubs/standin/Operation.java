// Stand-in of the app's web service (development and tests only): one SOAP operation of the stand-in.
package standin;

/** Answers one SOAP operation: reads the request element, fills the response element. */
public interface Operation {

    void answer(RequestXml request, ResponseXml response, Store store) throws Exception;
}
