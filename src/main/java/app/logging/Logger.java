/*
 * Abstract logger that passes a message to the subclass's write only when its level's enum
 * position is at or after minLevel's; minLevel defaults to INFO.
 */
package app.logging;

public abstract class Logger {
   public LogLevel minLevel;

   public Logger() {
      this(LogLevel.INFO);
   }

   public abstract void write(LogLevel level, String msg);

   public final void log(LogLevel level, String msg) {
      if (this.isEnabled(level)) {
         this.write(level, msg);
      }

   }

   public final void debug(String msg) {
      this.log(LogLevel.DEBUG, msg);
   }

   public final boolean isEnabled(LogLevel level) {
      return this.minLevel.compareTo(level) <= 0;
   }

   public Logger(LogLevel minLevel) {
      this.minLevel = minLevel;
   }
}
