/*
 * Tracks which status effects are active on one holder as a list of StatusEffect constants, and
 * classifies each constant as positive, negative or none. Within this class, the six public
 * setters are the only code that adds or removes entries. Each setter compares the requested state
 * with the current one and calls the private helper only on a real change, so a constant appears
 * at most once and the list keeps the order in which effects were switched on. The queries search
 * or count that list, using getStatusEffectType to sort entries into positive and negative.
 */
package domain;

import core.ArrayListIterator;
import core.FatalError;

import exceptions.UnhandledStatusEffectException;

import java.util.ArrayList;
import java.util.Iterator;

public class StatusEffects 
{
	
	//////////////////////////////////////////////////////////////////////////
	// ENUM: StatusEffect
	// Values for each of the enabled status effects for the piece.
	//////////////////////////////////////////////////////////////////////////
	public enum StatusEffect
    {
		/**
		 * No setter stores None, so hasParticular(None) stays false under the setters.
		 */
		None, 			// No status effects 
		DoubleDmg,      // positive
		FocusEnergy,    // positive
		Protect,        // positive
		
		AntiMagic,      // negative
		Confused,       // negative
		Poison,         // negative
    }
	
	public enum StatusEffectType
	{
		None,
		Positive,
		Negative,
	}
	////////////////////////////////////////////////////////////////////
	// Currently enabled status effects
	////////////////////////////////////////////////////////////////////
	private ArrayList<StatusEffect> statusEffects = new ArrayList<StatusEffect>();
	
	//////////////////////////////////////////////////////////////////////////
	// Function: getStatusEffectType
	// Classifies a status effect as None, Positive or Negative
	//////////////////////////////////////////////////////////////////////////
	public static StatusEffectType getStatusEffectType (StatusEffect statusEffect)
	   throws UnhandledStatusEffectException
	{
		// Every current constant of StatusEffect has a case, so the default branch is reached only
		// by a constant missing from this switch; a null argument fails at the switch itself.
		switch (statusEffect)
		{
		case None:
			return StatusEffectType.None;
		case DoubleDmg:
		case FocusEnergy:
		case Protect:
			return StatusEffectType.Positive;
		case AntiMagic:
		case Confused:
		case Poison:
			return StatusEffectType.Negative;
		default:
			throw new UnhandledStatusEffectException("StatusEffects::getStatusEffectType statusEffect=" 
		                                             + statusEffect.toString() + " is unhandled.");
		}
	}
		
	//////////////////////////////////////////////////////////////////////
	// Accessors for status effects
	//////////////////////////////////////////////////////////////////////
	public boolean isDoubleDmg()      {return statusEffects.contains(StatusEffect.DoubleDmg);}
	public boolean isFocusEnergy()    {return statusEffects.contains(StatusEffect.FocusEnergy);}
	public boolean isProtect()        {return statusEffects.contains(StatusEffect.Protect);}
	
	public boolean isAntiMagic()      {return statusEffects.contains(StatusEffect.AntiMagic);}
	public boolean isConfused()       {return statusEffects.contains(StatusEffect.Confused);}
	public boolean isPoison()         {return statusEffects.contains(StatusEffect.Poison);}
	
	//////////////////////////////////////////////////////////////////////////
	// Accessor Helper for iterating
	//////////////////////////////////////////////////////////////////////////
	public Iterator<StatusEffect> iterator() 
	{
        // The list itself is passed to ArrayListIterator; no copy is made here.
        return new ArrayListIterator<StatusEffect>(statusEffects); 
    }
	
	
	//////////////////////////////////////////////////////////////////////
	// Setters for status effects
	//////////////////////////////////////////////////////////////////////
	public void setDoubleDmg(boolean bSet)
	{
		// This guard is what keeps duplicates out: calling setDoubleDmg(true) twice adds one
		// entry, and setDoubleDmg(false) on an absent effect does nothing.
		if (this.isDoubleDmg() != bSet)
			setStatusEffectEnabled(StatusEffect.DoubleDmg, bSet);
	}
	
	public void setFocusEnergy(boolean bSet)
	{
		if (this.isFocusEnergy() != bSet)
			setStatusEffectEnabled(StatusEffect.FocusEnergy, bSet);
	}
	
	public void setProtect(boolean bSet)
	{
		if (this.isProtect() != bSet)
			setStatusEffectEnabled(StatusEffect.Protect, bSet);
	}
	
	public void setAntiMagic(boolean bSet)
	{
		if (this.isAntiMagic() != bSet)
			setStatusEffectEnabled(StatusEffect.AntiMagic, bSet);
	}
	
	public void setConfused(boolean bSet)
	{
		if (this.isConfused() != bSet)
			setStatusEffectEnabled(StatusEffect.Confused, bSet);
	}
	
	public void setPoison(boolean bSet)
	{
		if (this.isPoison() != bSet)
			setStatusEffectEnabled(StatusEffect.Poison, bSet);
	}
	
	public boolean hasAny()
	{ 
		return !statusEffects.isEmpty();
	}
	
	public boolean hasParticular(StatusEffect whichStatusEffect)
	{ 
		return statusEffects.contains(whichStatusEffect);
	}
	
	public boolean hasPositive()
	{ 
		// Stops at the first positive entry; an empty list returns false.
		try
		{
			for (int i=0; i<statusEffects.size(); i++)
			{
				StatusEffect thisStatusEffect = statusEffects.get(i);
				StatusEffectType thisStatusEffectType = getStatusEffectType( thisStatusEffect );
				if (thisStatusEffectType == StatusEffectType.Positive)
				{
					return true;
				}
			}
			return false;
		}	
		catch (UnhandledStatusEffectException usee )
		{
			FatalError.unexpectedEvent(usee,this,1);
			return false;
		}
					
	}
	
	public boolean hasNegative()
	{ 
		try
		{
			for (int i=0; i<statusEffects.size(); i++)
			{
				StatusEffect thisStatusEffect = statusEffects.get(i);
				StatusEffectType thisStatusEffectType = getStatusEffectType( thisStatusEffect );
				if (thisStatusEffectType == StatusEffectType.Negative)
				{
					return true;
				}
			}
			return false;
		}	
		catch (UnhandledStatusEffectException usee )
		{
			FatalError.unexpectedEvent(usee,this,1);
			return false;
		}
	}
	
	public int qtyTotal()
	{ 
		return statusEffects.size();
	}
	
	public int qtyPositive()
	{ 
		int qty = 0;
		// Example: after setPoison(true) and then setProtect(true), the list is [Poison, Protect],
		// so qtyPositive is 1, qtyNegative is 1 and qtyTotal is 2.
		try
		{
			for (int i=0; i<statusEffects.size(); i++)
			{
				StatusEffect thisStatusEffect = statusEffects.get(i);
				StatusEffectType thisStatusEffectType = getStatusEffectType( thisStatusEffect );
				if (thisStatusEffectType == StatusEffectType.Positive)
				{
					qty++;
				}
			}
		}	
		catch (UnhandledStatusEffectException usee )
		{
			// If classification fails, the count reached so far is returned.
			FatalError.unexpectedEvent(usee,this,1);
		}
		return qty;			
	}
	
	public int qtyNegative()
	{ 
		int qty = 0;
		try
		{
			for (int i=0; i<statusEffects.size(); i++)
			{
				StatusEffect thisStatusEffect = statusEffects.get(i);
				StatusEffectType thisStatusEffectType = getStatusEffectType( thisStatusEffect );
				if (thisStatusEffectType == StatusEffectType.Negative)
				{
					qty++;
				}
			}
		}	
		catch (UnhandledStatusEffectException usee )
		{
			FatalError.unexpectedEvent(usee,this,1);
		}
		return qty;
	}
	
	//-----------------------------------------------------------------------------------
	// PRIVATE: setStatusEffectEnabled
	// Helper for Setters 
	// (caller MUST verify that the desired change is a change, 
	//  not "changing" to the same value as previously)
	//-----------------------------------------------------------------------------------
	private void setStatusEffectEnabled(StatusEffect statusEffect, boolean bSet)
	{
		// ArrayList.remove(Object) drops only the first matching entry, which is enough because
		// the setters' guard allows at most one copy.
		if (bSet == true)
			statusEffects.add(statusEffect);
		else
			statusEffects.remove(statusEffect);
	}
}
