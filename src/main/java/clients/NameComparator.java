package clients;

import com.talronor.apiclient2.models.model.partner.PartnerService;

import java.util.function.Function;

/**
 * Sort key of a partner's client: its company name.
 */
public final class NameComparator implements Function<PartnerService, String> {
    @Override
    public String apply(PartnerService value) {
        return value.getAdminCompanyName();
    }
}
