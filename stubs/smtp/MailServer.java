/* Stand-in for the SMTP server of the FTI invoice mail (EformFTIServlet.sendGoogleMail, smtp.gmail.com:465 in the
 * code); written for this project, not the original. An SMTPS server (GreenMail) on the settings' MailSmtpHost and
 * MailSmtpPort that takes the settings' account (MailUser, MailAuthId, MailPassword), with the key that
 * conf/mail-setup.sh makes. Its main prints each mail it receives. */
package smtp;

import javax.mail.Address;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import kr.co.quamelia.eform.system.common.Config;

public class MailServer {

	public static GreenMail start() {
		System.getProperties().putIfAbsent("greenmail.tls.keystore.file", "conf/smtps-key.p12");
		GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(Config.getProperty("MailSmtpPort")),
				Config.getProperty("MailSmtpHost"), ServerSetup.PROTOCOL_SMTPS));
		mail.setUser(Config.getProperty("MailUser"), Config.getProperty("MailAuthId"), Config.getProperty("MailPassword"));
		mail.start();
		return mail;
	}

	public static void main(String[] args) throws Exception {
		GreenMail mail = start();
		System.out.println("[MailServer] SMTPS on " + Config.getProperty("MailSmtpHost") + ":" + Config.getProperty("MailSmtpPort"));
		for (int seen = 0;;) {
			if (!mail.waitForIncomingEmail(60000, seen + 1)) continue;
			MimeMessage[] mails = mail.getReceivedMessages();
			for (; seen < mails.length; seen++) {
				StringBuilder line = new StringBuilder("[MailServer] to");
				for (Address a : mails[seen].getAllRecipients()) line.append(' ').append(a);
				line.append(", subject ").append(mails[seen].getSubject()).append(", attachments");
				Object content = mails[seen].getContent();
				if (content instanceof Multipart) {
					Multipart parts = (Multipart) content;
					for (int i = 0; i < parts.getCount(); i++)
						if (parts.getBodyPart(i).getFileName() != null) line.append(' ').append(parts.getBodyPart(i).getFileName());
				}
				System.out.println(line);
			}
		}
	}
}
