/*
 * Stand-in for the framework core's plain attachments wrapper (the CoreAttachmentsIF the core
 * configuration names under WEBSERVICES.ATTACHMENTS.WRAPPER): for services whose messages carry no
 * attachments, so the message read is left as it came.
 */
package core.webservices.attachments;

import java.io.ByteArrayOutputStream;

public class CoreAttachmentsPlano implements CoreAttachmentsIF
{
	/** A plain SOAP message has no attachments to take out: its bytes stay as they are. */
	public void escribirAttachments(ByteArrayOutputStream mensaje)
	{
	}
}
