/*
 * A lazily created single instance owns one PieceDetailsPanel and forwards each call to it;
 * getPanel hands out that same panel to embed. getInstance is synchronized so threads that race on
 * first use get one instance.
 */
package presentation.game.piecedetails;

import domain.Piece;

import javax.swing.JPanel;

public class PieceDetailsFacade
{
	private static PieceDetailsFacade instance;

	public static synchronized PieceDetailsFacade getInstance()
	{
		if (instance == null)
		{
			instance = new PieceDetailsFacade();
		}

		return instance;
	}

	private PieceDetailsPanel pieceDetailsPanel;

	private PieceDetailsFacade()
	{
		this.pieceDetailsPanel = new PieceDetailsPanel();
	}

	public void clrPiece()
	{
		this.pieceDetailsPanel.clrPiece();
	}

	public void debugSize()
	{
		this.pieceDetailsPanel.debugSize();
	}

	public JPanel getPanel()
	{
		return this.pieceDetailsPanel;
	}

	public void reset()
	{
		// Does the same as clrPiece.
		this.pieceDetailsPanel.clrPiece();
	}

	public void setPiece(Piece piece)
	{
		this.pieceDetailsPanel.setPiece(piece);
	}

	public void updatePieceDetails()
	{
		// Refreshes the stats from the piece passed to the last setPiece.
		this.pieceDetailsPanel.updateView();
	}
}
