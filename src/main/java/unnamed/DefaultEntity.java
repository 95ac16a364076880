/*
 * Adds no members to Texts and behaves exactly as Texts does.
 */
package unnamed;

public class DefaultEntity extends Texts
{
}
