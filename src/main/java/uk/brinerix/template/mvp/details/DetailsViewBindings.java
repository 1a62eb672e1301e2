package uk.brinerix.template.mvp.details;

public class DetailsViewBindings {
}
