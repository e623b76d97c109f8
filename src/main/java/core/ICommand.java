package core;

/**
 * execute() takes no arguments, so implementations must hold their own inputs.
 */
public interface ICommand {

  /**
   * Execute the command.
   */
  public void execute();
}
