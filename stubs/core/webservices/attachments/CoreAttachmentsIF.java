/*
 * Stand-in for the framework core's attachments handler interface
 * (core.webservices.attachments.CoreAttachmentsIF): it treats the attachments of a message read
 * from an HTTP connection, in place, before the message is parsed.
 */
package core.webservices.attachments;

import java.io.ByteArrayOutputStream;

public interface CoreAttachmentsIF
{
	public void escribirAttachments(ByteArrayOutputStream mensaje) throws Exception;
}
