/*
 * Generic matcher contract whose test accepts any Object rather than T.
 */
package app.filter;

public interface Matcher2<T> {
    public boolean matches(Object obj);

  @Override
  public int hashCode();
}
