/*
 * Checked exception whose message is a fixed prefix plus one of five texts picked by index, with
 * optional extra text appended. The index must be 0 to 4.
 */
package unnamed;

public final class RmsException extends Exception {

    public RmsException(int aIndex, String message) {
        super("Error de RMS: " + messages[aIndex] + message);
    }

    public RmsException(int index) {
        super("Error de RMS: " + messages[index]);
    }

    private static String[] messages = {
        "Error no identificado procesando ",
        "Archivo inexistente ",
        "Insuficiente Espacio escribiendo ",
        "Error cerrando archivo ",
        "Error procesando archivo "
    };
}
