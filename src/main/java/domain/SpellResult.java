/*
 * Holds, in final fields, a spell's result text together with the caster's team name, read once at
 * construction.
 */
package domain;

public class SpellResult 
{
	private final String casterTeamName;
	private final String result;
	
	public SpellResult(Piece caster, String resultString)
	{
		this.casterTeamName = caster.getTeamName();
		this.result = resultString;
	}
	
	public String getCasterTeamName() {return casterTeamName;}
	public String getResultString()   {return result;}
}
